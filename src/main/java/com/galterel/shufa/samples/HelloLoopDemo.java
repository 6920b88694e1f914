/*
 * Bundles small unrelated sample methods: static Hello printers, current-Date getters, methods
 * that throw and rewrap a checked exception, clock comparisons, and one empty loop. No fields
 * exist and no method uses another, so they may be called in any order; methods sharing a base
 * name differ only in their numbers.
 */
package com.galterel.shufa.samples;

import java.util.Date;

public class HelloLoopDemo {
    //一个输出Hello的方法
    public static void sayHello1(String[] args) {
        // args is not read, so it may be any array or null.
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

    //获取当前时间
    public Date currentDate1() {
        // Each call returns a fresh Date for the current time.
        return new Date();
    }

    //时间前后判断
    public void compareClock1() {
        long time = System.currentTimeMillis();
        // The < and == tests each take a new clock reading, so they do not see the same value;
        // with time 3000, reads of 3000 then 3001 fall through to the last branch.
        if (System.currentTimeMillis() < time) {
            // Possible only when the system wall clock is moved back between reads.
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    //重新抛出一个运行时异常
    public void throwWrapped1() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Wrapping the checked Exception in an unchecked RuntimeException lets it escape
            // without a throws clause; every call throws.
            throw new RuntimeException(e);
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

    //获取当前时间
    public Date currentDate5() {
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
    public void throwWrapped5() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // The RuntimeException keeps the original Exception as its cause, so the message
            // Failed stays in its stack trace.
            throw new RuntimeException(e);
        }
    }

    //获取当前时间
    public Date currentDate6() {
        return new Date();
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

    //空for循环
    public void emptyLoop1() {
        // An empty body means the loop just counts i from 0 to 9.
        for (int i = 0; i < 10; i++) {

        }
    }
}
