/*
 * Holds stateless demo members of the same kind: Date factories, clock-order checks that print to
 * standard output, checked-exception wrappers, static Hello printers and empty counting loops.
 * Every method can be called on its own and in any order.
 */
package com.elmelix.writing.ui.demo;

import java.util.Date;

public class DummyDateHelper {
    /**
     * new Date() captures the time at the moment of the call, to the millisecond. Each call
     * returns a fresh object, so two calls can hold equal or different times.
     */
    Date createDateAt() {
        return new Date();
    }

    Date createNow() {
        return new Date();
    }

    /**
     * The "Failed" Exception travels as the cause of the thrown RuntimeException, so a handler
     * reads its message through getCause().
     */
    void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The third read is compared against x, not y. With x = y = 500 the outcome rests on the third
     * read: 500 means the same millisecond, and anything later means forward.
     */
    void checkClockDirection() {
        long x = System.currentTimeMillis();
        long y = System.currentTimeMillis();
        if (x > y) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == x) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date createStamp() {
        return new Date();
    }

    /**
     * Ignores args and writes Hello plus a line separator to System.out.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    Date createMoment() {
        return new Date();
    }

    public static void printHi(String[] args) {
        System.out.println("Hello");
    }

    Date createInstant() {
        return new Date();
    }

    void compareClock() {
        long x = System.currentTimeMillis();
        long y = System.currentTimeMillis();
        if (x > y) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == x) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date createClock() {
        return new Date();
    }

    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    void verifyClock() {
        long x = System.currentTimeMillis();
        long y = System.currentTimeMillis();
        if (x > y) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == x) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void announce(String[] args) {
        System.out.println("Hello");
    }

    public static void showGreeting(String[] args) {
        System.out.println("Hello");
    }

    void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void inspectClock() {
        long x = System.currentTimeMillis();
        long y = System.currentTimeMillis();
        if (x > y) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == x) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Counts i from 0 through 9 with an empty body and returns once i reaches 10, without changing
     * any state.
     */
    void pulseTen() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinTen() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void loopTen() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
