/*
 * One call, loading the account as a User in an RxJava Single.
 */
package com.lorranix.omegatvb2c.domain.repositories

import com.lorranix.omegatvb2c.domain.model.User
import io.reactivex.Single

/**
 * The logged-in account's profile.
 */
interface ProfileRepository {
    fun getUserInfo(): Single<User>
}
