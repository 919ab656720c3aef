package com.talraro.normal;

public final class R {
    private R() {
    }
}
