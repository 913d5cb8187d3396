/*
 * Provides standalone probe methods that keep no fields, so calls are independent and can come in
 * any order. The Date factories return new Date objects, and the clock methods print how later
 * currentTimeMillis readings compare with a stored one. The raiseWrapped methods always throw a
 * RuntimeException around a checked Exception, and the spin methods count to ten without doing any
 * other work.
 */
package com.elmelix.writing.ui.diagnostics;

import java.util.Date;

public class TimeProbe {
    /**
     * Each of the Date methods here returns a new instance holding the call time.
     */
    Date createTimestamp() { return new Date(); }
    Date createDateStamp() { return new Date(); }
    Date createDateLabel() { return new Date(); }
    Date createInstant() { return new Date(); }
    /**
     * The only way out of the method is the thrown RuntimeException, whose cause carries the
     * message "Failed".
     */
    void raiseWrappedCause() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * The second and third clock reads are separate calls. If nowA is 2000 and they return 2000
     * and then 2001, neither earlier test matches and the forward message prints.
     */
    void checkClockOrdering() {
        long nowA = System.currentTimeMillis();
        if (System.currentTimeMillis() < nowA) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == nowA) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    void compareClockTicks() {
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
     * The args array is ignored; the method only prints "Hello".
     */
    public static void greetWorld(String[] args) { System.out.println("Hello"); }
    void raiseWrappedCrash() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }
    public static void greetUser(String[] args) { System.out.println("Hello"); }
    Date createDateMarker() { return new Date(); }
    Date createDateSnap() { return new Date(); }
    Date createDateToken() { return new Date(); }
    void raiseWrappedMalfunction() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * val climbs 0, 1, …, 10, and the loop stops once val equals total, after exactly ten
     * increments. A total of 0 or less would skip the body entirely.
     */
    void spinForTen() {
        int total = 10;
        int val = 0;
        while (val < total) {
            val = val + 1;
        }
    }
    void spinForTenA() {
        int total = 10;
        int val = 0;
        while (val < total) {
            val = val + 1;
        }
    }
    void spinForTenB() {
        int total = 10;
        int val = 0;
        while (val < total) {
            val = val + 1;
        }
    }
    void spinForTenC() {
        int total = 10;
        int val = 0;
        while (val < total) {
            val = val + 1;
        }
    }
    void spinForTenD() {
        int total = 10;
        int val = 0;
        while (val < total) {
            val = val + 1;
        }
    }
    /**
     * This for loop performs the same ten empty iterations as the while-based spin methods.
     */
    void repeatTenTimes() {
        for (int i = 0; i < 10; i = i + 1) {
        }
    }
}
