/*
 * Lazily created shared instance, built under the class lock in a(); b(), c() and d() return
 * fields c, a and b respectively.
 */
package com.ironsource.mediationsdk.a;

public class a {
    private String a;
    private String c;
    private String b;

    private static a d;

    public synchronized static a a(){
        if(d == null){
           d = new a();
        }
        return d;
    }


    public String b() {
        return c;
    }

    public String c() {
        return a;
    }

    public String d() {
        return b;
    }
}
