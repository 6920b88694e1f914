/*
 * Self-contained helpers with no fields, so no call depends on an earlier one: three static
 * methods that each print one fixed line, getters that return a new Date for the current instant,
 * five clock-comparison methods with identical bodies, and three loops with empty bodies.
 */
package com.galterel.shufa.timing;

import java.util.Date;

public class TimeProbe {

    /**
     * args is never read, so the output is the same for any argument, including null; the two
     * other static printers below work the same way.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The local only names the value; a new Date holding the time of the call is built each time,
     * so two calls return distinct objects.
     */
    public Date getCreationDate() {
        Date creation = new Date();
        return creation;
    }

    public Date getStartDate() {
        Date start = new Date();
        return start;
    }

    /**
     * startTime is compared with fresh clock reads rather than one sample: the first branch needs
     * the wall clock to move back between reads, and a tick between the two later reads sends
     * control to the final message.
     */
    public void checkClock() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date getEndDate() {
        Date end = new Date();
        return end;
    }

    public Date getDeadlineDate() {
        return new Date();
    }

    public Date getUpdatedDate() {
        return new Date();
    }

    public Date getExpiryDate() {
        return new Date();
    }

    public Date getReleaseDate() {
        return new Date();
    }

    public void checkClockTwo() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHelloAgain(String[] args) {
        System.out.println("Hello");
    }

    public void checkClockThree() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date getModifiedDate() {
        return new Date();
    }

    public Date getAccessDate() {
        return new Date();
    }

    /**
     * Same logic as the other clock checks; the message printed depends only on clock reads taken
     * inside this call.
     */
    public void checkClockFour() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void checkClockFive() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHelloThird(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Ten empty iterations; x is local and nothing outside the loop changes.
     */
    public void busyWait() {
        for (int x = 0; x < 10; x++) {

        }
    }

    public void busyWaitTwo() {
        for (int x = 0; x < 10; x++) {

        }
    }

    public void busyWaitThree() {
        for (int x = 0; x < 10; x++) {

        }
    }
}
