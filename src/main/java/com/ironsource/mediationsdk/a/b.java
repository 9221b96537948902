/*
 * Validity result that starts valid with no error; c(error) marks it invalid and stores the error,
 * and toString prints the flag plus, when invalid, the error.
 */
package com.ironsource.mediationsdk.a;

import com.ironsource.mediationsdk.e.c_2;

public class b {
    private boolean a = true;
    private c_2 b = null;

    public c_2 a() {
        return b;
    }

    public boolean b() {
        return a;
    }

    public void c(c_2 error) {
        a = false;
        b = error;
    }

    @Override
    public String toString() {
        if(b()){
            return "valid:" + a;
        }else{
            return "valid:" + a +", " +"IronSourceError:" + b;
        }
    }
}
