/*
 * One Retrofit POST sends a single call record as the body; callers get only status and headers
 * through Response<Unit>.
 */
package com.zennevan.core.call.data

import com.prileria.server.dto.seo.SeoAppelTelephoniqueDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface CallApiService {
    @POST("SeoAppelTelephonique/saveAppelTelephonique")
    suspend fun saveAppelTelephonique(@Body appel: SeoAppelTelephoniqueDTO): Response<Unit>
}
