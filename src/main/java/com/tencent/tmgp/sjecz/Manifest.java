/*
 * Declares this package's custom permission name as a string constant.
 */
package com.tencent.tmgp.sjecz;

public final class Manifest { 
    public static final class permission { 
        public static final String sjecz="getui.permission.GetuiService.com.tencent.tmgp.sjecz";
    }
}
