package com.cyrero.framework;

public final class R {

 private R() {}

}
