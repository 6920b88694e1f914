/*
 * Collects sample methods that share no state: static methods that print Hello, getters returning
 * the current Date, methods that always throw a RuntimeException wrapping a checked one, clock
 * comparisons, and loops with empty bodies. Each method stands alone and calls no other, and
 * numbered methods of the same kind have identical bodies.
 */
package com.galterel.shufa.samples;

import java.util.Date;

public class HelloDateDemo {
    //一个输出Hello的方法
    public static void sayHello1(String[] args) {
        // The args parameter is ignored.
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

    //获取当前时间
    public Date currentDate1() {
        // A new Date is created per call, set to the moment of the call in milliseconds.
        return new Date();
    }

    //重新抛出一个运行时异常
    public void throwWrapped1() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // The caught checked Exception is kept as the cause of the unchecked one, so the
            // method needs no throws clause and never returns normally.
            throw new RuntimeException(e);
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
    public void compareClock1() {
        long time = System.currentTimeMillis();
        // Each condition reads the clock again rather than reusing one value; for example time
        // 2000 with reads of 2000 and 2001 fails both tests and prints the final message.
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            // The usual outcome once a millisecond has passed since time was taken.
            System.out.println("Ok, time still moving forward");
        }
    }

    //获取当前时间
    public Date currentDate2() {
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

    //获取当前时间
    public Date currentDate3() {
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
    public void throwWrapped4() {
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
        for (int i = 0; i < 10; i++) {

        }
    }

    //空for循环
    public void emptyLoop4() {
        for (int i = 0; i < 10; i++) {

        }
    }

    //空for循环
    public void emptyLoop5() {
        // The loop body is empty, so ten iterations run with no visible effect.
        for (int i = 0; i < 10; i++) {

        }
    }
}
