/*
 * Mutable user data holder whose five string fields all default to empty strings, so it can be
 * built without arguments.
 */
package com.frank.dog.model

data class UserModel(var eid: String = "",
                     var headImage: String = "",
                     var nickname: String = "",
                     var username: String = "",
                     var status: String = "")
