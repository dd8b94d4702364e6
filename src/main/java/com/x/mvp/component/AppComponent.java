/*
 * Singleton Dagger component built from AppModule; it exposes the Application to dependent
 * components.
 */
package com.x.mvp.component;

import android.app.Application;

import com.x.mvp.di.module.AppModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    Application getApplication();

}
