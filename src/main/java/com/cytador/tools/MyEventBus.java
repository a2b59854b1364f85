package com.cytador.tools;

import android.os.Bundle;

/** EventBus message: a tag (see the app's Config) and an optional Bundle. */
public class MyEventBus {
    public int tag;
    public Bundle bundle;

    public MyEventBus(int tag) {
        this.tag = tag;
    }

    public MyEventBus(int tag, Bundle bundle) {
        this.tag = tag;
        this.bundle = bundle;
    }
}
