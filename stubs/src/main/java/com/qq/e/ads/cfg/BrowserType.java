// Stand-in for the GDT ad SDK: how an ad opens its landing page.
package com.qq.e.ads.cfg;

public enum BrowserType {
    Sys
}
