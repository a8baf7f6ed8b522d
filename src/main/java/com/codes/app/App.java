package com.codes.app;

import android.app.Application;

import java.util.Locale;
import java.util.function.Supplier;

import app.ui.component.AppComponent;

public class App extends Application {
    public static App instance;

    public AppComponent services;
    public AppComponent component;
    public AppComponent container;
    public Supplier<AppComponent> componentHolder;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        services = new AppComponent(this);
        component = services;
        container = services;
        componentHolder = () -> services;
    }

    public String getCountryCode() {
        return Locale.getDefault().getCountry();
    }
}
