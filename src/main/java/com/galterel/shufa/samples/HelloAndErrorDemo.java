/*
 * Holds standalone sample methods of five kinds: static Hello printers, a current-Date getter,
 * methods that throw a checked exception and rethrow it wrapped, clock comparisons against a
 * reading taken just before, and empty loops. Nothing is stored in fields and no method depends on
 * another, so any call order gives the same behavior; most methods are exact copies of one another
 * under numbered names.
 */
package com.galterel.shufa.samples;

import java.util.Date;

public class HelloAndErrorDemo {
    //一个输出Hello的方法
    public static void sayHello1(String[] args) {
        // Nothing in args is used; the call only prints Hello.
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

    //重新抛出一个运行时异常
    public void throwWrapped1() {
        try {
            // The exception is thrown and caught inside the same method, so the try block never
            // completes normally.
            throw new Exception("Failed");
        } catch (Exception e) {
            // The checked Exception becomes the cause of an unchecked RuntimeException, so no
            // throws clause is needed and every call fails.
            throw new RuntimeException(e);
        }
    }

    //时间前后判断
    public void compareClock1() {
        long time = System.currentTimeMillis();
        // Both branch tests call currentTimeMillis anew, so they compare time with separate
        // readings; with time 5000, reads of 5000 then 5001 skip both tests and reach the else.
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            // Printed when the second re-read still equals time, meaning all three reads fell in
            // the same millisecond.
            System.out.println("Time stood still!");
        } else {
            // Printed once the clock has moved past time before the second re-read.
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

    //重新抛出一个运行时异常
    public void throwWrapped3() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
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

    //重新抛出一个运行时异常
    public void throwWrapped4() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    //获取当前时间
    public Date currentDate1() {
        // Returns a new Date holding the current time, a separate object on every call.
        return new Date();
    }

    //重新抛出一个运行时异常
    public void throwWrapped5() {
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
    public void throwWrapped6() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Callers see a RuntimeException whose getCause() is the Exception with message
            // Failed.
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

    //时间前后判断
    public void compareClock7() {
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
        // With an empty body the loop only steps i from 0 to 9.
        for (int i = 0; i < 10; i++) {

        }
    }
}
