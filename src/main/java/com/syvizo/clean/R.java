package com.syvizo.clean;

public final class R {
}
