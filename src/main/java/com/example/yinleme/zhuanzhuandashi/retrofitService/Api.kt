/*
 * Retrofit declaration of the account-cancel call: posts the token and a text as a form to
 * user/logOff, relative to the base URL, and emits the parsed reply.
 */
package com.example.yinleme.zhuanzhuandashi.retrofitService

import com.example.yinleme.zhuanzhuandashi.bean.BaseSocketBean

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface Api {
    @FormUrlEncoded
    @POST("user/logOff")
    fun logOff(@Field("token") token: String, @Field("text") text: String): Observable<BaseSocketBean>
}
