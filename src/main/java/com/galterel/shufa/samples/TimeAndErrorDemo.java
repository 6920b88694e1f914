/*
 * Provides sample methods with no shared state: six static methods that print Hello, getters for
 * the current Date, methods that always end by throwing a RuntimeException around a checked
 * Exception, clock comparisons, and empty loops. Every method is self-contained and calls no
 * other, so order of calls does not matter; the numbered copies of each kind have the same body.
 */
package com.galterel.shufa.samples;

import java.util.Date;

public class TimeAndErrorDemo {
    //一个输出Hello的方法
    public static void sayHello1(String[] args) {
        // The args array is never read.
        System.out.println("Hello");
    }

    //一个输出Hello的方法
    public static void sayHello2(String[] args) {
        System.out.println("Hello");
    }

    //一个输出Hello的方法
    public static void sayHello3(String[] args) {
        System.out.println("Hello");
    }

    //一个输出Hello的方法
    public static void sayHello4(String[] args) {
        System.out.println("Hello");
    }

    //一个输出Hello的方法
    public static void sayHello5(String[] args) {
        System.out.println("Hello");
    }

    //一个输出Hello的方法
    public static void sayHello6(String[] args) {
        System.out.println("Hello");
    }

    //重新抛出一个运行时异常
    public void throwWrapped1() {
        try {
            // The exception is caught in the same method that throws it, so control always goes
            // straight to the catch.
            throw new Exception("Failed");
        } catch (Exception e) {
            // Rethrowing as a RuntimeException with the original as its cause avoids a throws
            // clause; the method never returns normally.
            throw new RuntimeException(e);
        }
    }

    //时间前后判断
    public void compareClock1() {
        long time = System.currentTimeMillis();
        // Each test reads currentTimeMillis again, so the two comparisons use different readings;
        // with time 4000, reads of 4000 and 4001 skip both tests and print the last message.
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            // Printed only when the second re-read still equals time, so all three reads fell in
            // one millisecond.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    //获取当前时间
    public Date currentDate1() {
        // Each call builds a new Date set to the current moment.
        return new Date();
    }

    //时间前后判断
    public void compareClock2() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    //获取当前时间
    public Date currentDate2() {
        return new Date();
    }

    //重新抛出一个运行时异常
    public void throwWrapped2() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    //时间前后判断
    public void compareClock3() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    //重新抛出一个运行时异常
    public void throwWrapped3() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    //重新抛出一个运行时异常
    public void throwWrapped4() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    //时间前后判断
    public void compareClock4() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    //时间前后判断
    public void compareClock5() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    //时间前后判断
    public void compareClock6() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    //空for循环
    public void emptyLoop1() {
        // The body is empty, so the loop only steps i from 0 to 9.
        for (int i = 0; i < 10; i++) {

        }
    }

    //空for循环
    public void emptyLoop2() {
        // Same as the loop above: ten empty iterations with no effect.
        for (int i = 0; i < 10; i++) {

        }
    }
}
