package com.dormevio.activity;

public final class R {
}
