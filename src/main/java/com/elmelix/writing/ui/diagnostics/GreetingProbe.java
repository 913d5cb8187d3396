/*
 * Holds unrelated probe methods that share no state and call nothing else in the class. The
 * greeting methods print "Hello" whatever array they receive. The raiseWrapped methods throw a
 * checked Exception and convert it into a RuntimeException. The clock methods print a message
 * chosen by comparing a stored currentTimeMillis reading with new readings. The Date method and
 * the empty loops carry no logic beyond creating an object or iterating.
 */
package com.elmelix.writing.ui.diagnostics;

import java.util.Date;

public class GreetingProbe {
    /**
     * The parameter is unused, so null is accepted without error.
     */
    public static void greetPeople(String[] args) { System.out.println("Hello"); }
    /**
     * A new Date is returned on every call, holding the current time in milliseconds.
     */
    Date createDateTicket() { return new Date(); }
    public static void greetPassersby(String[] args) { System.out.println("Hello"); }
    /**
     * The try block always throws, so the catch always runs, and the method exits only by throwing
     * a RuntimeException whose cause has the message "Failed".
     */
    void raiseWrappedBlunder() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }
    void raiseWrappedDefect() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }
    /**
     * The logic matches raiseWrappedBlunder; only the layout of the braces differs.
     */
    void raiseWrappedGlitch() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void raiseWrappedFlaw() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public static void greetFriends(String[] args) { System.out.println("Hello"); }
    /**
     * Each of the two tests calls currentTimeMillis afresh. The message therefore reflects two
     * separate later readings compared with nowA, not one.
     */
    void checkClockTrend() {
        long nowA = System.currentTimeMillis();
        // This is true only if the wall clock was set back after nowA was taken.
        if (System.currentTimeMillis() < nowA) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == nowA) {
            // This is chosen when the second fresh reading still lands in the same millisecond as
            // nowA; with nowA of 500 and a reading of 500, this message prints.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    void raiseWrappedMishap() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void checkClockFlow() {
        long nowA = System.currentTimeMillis();
        if (System.currentTimeMillis() < nowA) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == nowA) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    void raiseWrappedOops() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public static void greetVisitors(String[] args) { System.out.println("Hello"); }
    void checkClockProgress() {
        long nowA = System.currentTimeMillis();
        if (System.currentTimeMillis() < nowA) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == nowA) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    public static void greetGuests(String[] args) { System.out.println("Hello"); }
    void checkClockPace() {
        long nowA = System.currentTimeMillis();
        if (System.currentTimeMillis() < nowA) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == nowA) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    /**
     * repeatLoopA through repeatLoopD each count i from 0 up to 9 with an empty body.
     */
    void repeatLoopA() {
        for (int i = 0; i < 10; i = i + 1) {
        }
    }
    void repeatLoopB() {
        for (int i = 0; i < 10; i = i + 1) {
        }
    }
    void repeatLoopC() {
        for (int i = 0; i < 10; i = i + 1) {
        }
    }
    void repeatLoopD() {
        for (int i = 0; i < 10; i = i + 1) {
        }
    }
}
