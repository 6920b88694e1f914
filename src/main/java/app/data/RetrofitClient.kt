package app.data

import app.download.ServerConfig
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The Retrofit client of the data host, where the static JSON files and the user calls live. */
object RetrofitClient {
    val dataRetrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(ServerConfig.url("https://data.example/"))
            .addConverterFactory(GsonConverterFactory.create(com.google.gson.GsonBuilder().setLenient().create()))
            .build()
    }
}
