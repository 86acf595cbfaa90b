/*
 * Builds the Retrofit Api client: each getApi call makes a new instance from the current baseUrl,
 * so changes to baseUrl apply to later calls, with RxJava 2 Observables and Gson-parsed bodies.
 */
package com.example.yinleme.zhuanzhuandashi.retrofitService

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ApiManage {
    // The app's server; the system property api.url names another.
    var baseUrl: String = System.getProperty("api.url", "http://127.0.0.1:8080/")

    fun getApi(): Api {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(Api::class.java)
    }
}
