/*
 * Holds standalone sample methods: static Hello printers, many identical current-Date getters,
 * clock comparisons, methods that rethrow a checked exception wrapped in a RuntimeException, and
 * empty loops. There are no fields and no calls between methods, so any order of calls behaves the
 * same.
 */
package com.galterel.shufa.samples;

import java.util.Date;

public class TimeDateDemo {
    //一个输出Hello的方法
    public static void sayHello1(String[] args) {
        // Nothing in args is used.
        System.out.println("Hello");
    }

    //一个输出Hello的方法
    public static void sayHello2(String[] args) {
        System.out.println("Hello");
    }

    //时间前后判断
    public void compareClock1() {
        long time = System.currentTimeMillis();
        // The clock is read again for each test, so time is compared with two separate readings;
        // time 6000 with reads of 6000 then 6001 ends in the else branch.
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            // The usual result once the clock has passed time.
            System.out.println("Ok, time still moving forward");
        }
    }

    //重新抛出一个运行时异常
    public void throwWrapped1() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // The checked Exception is carried as the cause of the unchecked one, so no throws
            // clause is needed and every call throws.
            throw new RuntimeException(e);
        }
    }

    //获取当前时间
    public Date currentDate1() {
        // Returns a new Date for the current time on each call.
        return new Date();
    }

    //获取当前时间
    public Date currentDate2() {
        return new Date();
    }

    //获取当前时间
    public Date currentDate3() {
        return new Date();
    }

    //获取当前时间
    public Date currentDate4() {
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

    //获取当前时间
    public Date currentDate5() {
        return new Date();
    }

    //获取当前时间
    public Date currentDate6() {
        return new Date();
    }

    //获取当前时间
    public Date currentDate7() {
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

    //空for循环
    public void emptyLoop1() {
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
        // The empty loop body means the ten iterations do nothing.
        for (int i = 0; i < 10; i++) {

        }
    }
}
