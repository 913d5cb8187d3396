/*
 * Bundles independent demo methods: clock-order checks, Date factories, many static one-line
 * printers, checked-exception wrappers and four empty ten-step loops. No method keeps state
 * between calls.
 */
package com.elmelix.writing.ui.demo;

import java.util.Date;

public class DummyLoopHelper {
    /**
     * x > y is only true if the wall clock is adjusted backward between the two reads. Otherwise
     * the third read decides between the other two messages; for example, x = 10 and a third read
     * of 10 give the stood-still line.
     */
    void scanClock() {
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

    public static void printNotice(String[] args) {
        System.out.println("Hello");
    }

    Date createDateTime() {
        return new Date();
    }

    public static void showNotice(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Always throws, and the unchecked wrapper keeps the checked "Failed" Exception reachable as
     * its cause.
     */
    void throwFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date createDateMoment() {
        return new Date();
    }

    /**
     * The output is fixed at Hello whatever args holds.
     */
    public static void printWelcome(String[] args) {
        System.out.println("Hello");
    }

    public static void sayWelcome(String[] args) {
        System.out.println("Hello");
    }

    public static void printLine(String[] args) {
        System.out.println("Hello");
    }

    public static void echoHello(String[] args) {
        System.out.println("Hello");
    }

    public static void echoGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void displayNotice(String[] args) {
        System.out.println("Hello");
    }

    void throwIssue() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void watchClock() {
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
     * Returns the current moment as a new Date object.
     */
    Date createDateOf() {
        return new Date();
    }

    public static void printAlert(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Iterates i from 0 to 9 and exits when i reaches 10, and the empty body leaves no trace.
     */
    void spinTen() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void repeatLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void runLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
