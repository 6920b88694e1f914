/*
 * Groups independent sample methods that each do one small job: print Hello, return a Date for the
 * current moment, throw a checked exception and rethrow it wrapped in a RuntimeException, compare
 * the clock with a reading taken a moment before, or run an empty loop. The class has no fields
 * and no method calls another, so they can run in any order; many are identical copies under
 * numbered names, and only the Hello printers are static.
 */
package com.galterel.shufa.samples;

import java.util.Date;

public class DateAndLoopDemo {
    //一个输出Hello的方法
    public static void sayHello1(String[] args) {
        // The args array is never read, so any value, including null, prints the same line.
        System.out.println("Hello");
    }

    //重新抛出一个运行时异常
    public void throwWrapped1() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Wrapping the caught checked Exception as the cause lets the method compile without a
            // throws clause; every call ends in this unchecked throw.
            throw new RuntimeException(e);
        }
    }

    //获取当前时间
    public Date currentDate1() {
        // Each call builds a fresh Date set to the current time in milliseconds, so two calls give
        // separate objects.
        return new Date();
    }

    //时间前后判断
    public void compareClock1() {
        long time = System.currentTimeMillis();
        // Each test reads the clock again, so the < and == checks compare time with two different
        // later readings; for example with time 1000, reads of 1000 then 1001 fail both tests and
        // the last message prints.
        if (System.currentTimeMillis() < time) {
            // Reached only if the wall clock was set back between reads, since currentTimeMillis
            // follows system time.
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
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

    //获取当前时间
    public Date currentDate3() {
        return new Date();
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

    //获取当前时间
    public Date currentDate4() {
        return new Date();
    }

    //获取当前时间
    public Date currentDate5() {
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

    //获取当前时间
    public Date currentDate6() {
        return new Date();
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

    //获取当前时间
    public Date currentDate7() {
        return new Date();
    }

    //空for循环
    public void emptyLoop1() {
        // The body is empty, so the loop just counts i from 0 to 9 and has no effect.
        for (int i = 0; i < 10; i++) {

        }
    }

    //空for循环
    public void emptyLoop2() {
        for (int i = 0; i < 10; i++) {

        }
    }

    //空for循环
    public void emptyLoop3() {
        for (int i = 0; i < 10; i++) {

        }
    }
}
