/*
 * Collects stateless demo methods, mostly static printers of a single Hello line, plus clock-order
 * checks, checked-exception wrappers, Date factories and empty ten-step loops. No method reads or
 * writes a field, so calls can happen in any order.
 */
package com.elmelix.writing.ui.demo;

import java.util.Date;

public class DummyGreeter {
    /**
     * Each static printer here writes the same Hello line and never reads args.
     */
    public static void displayHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Each call allocates a new Date set to the current time in milliseconds since the epoch.
     */
    Date createDateValue() {
        return new Date();
    }

    /**
     * Declared without throws because the checked Exception is wrapped before it leaves. Callers
     * catching RuntimeException see "Failed" only through getCause().
     */
    void raiseIssue() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printBanner(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Three separate clock reads feed two comparisons, and the middle branch needs the third read
     * to land in the same millisecond as the first. Example: reads of 700, 700, 700 print the
     * stood-still line, and reads of 700, 700, 702 print the moving-forward line.
     */
    void checkClockOrder() {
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

    void raiseError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void signalError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void compareTime() {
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

    public static void sayHi(String[] args) {
        System.out.println("Hello");
    }

    void verifyTime() {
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

    public static void greetUser(String[] args) {
        System.out.println("Hello");
    }

    public static void printMessage(String[] args) {
        System.out.println("Hello");
    }

    public static void outputGreeting(String[] args) {
        System.out.println("Hello");
    }

    void examineClock() {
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

    Date createDateStamp() {
        return new Date();
    }

    Date createDateTick() {
        return new Date();
    }

    /**
     * The loop body does no work, so the only cost is ten increments and eleven comparisons.
     */
    void tickTen() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void pulseTen() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void beatTen() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void pauseTen() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
