/*
 * Small working replacement of the retrofit helper library (com.github.retrofitlibrary):
 * the error argument that MyObserver hands to onResult(JSONObject, ErrorMsgEntity) when a
 * request fails. The app reads none of its members (every presenter decides from the JSON
 * alone), so it carries nothing.
 */
package com.github.retrofitlibrary;

public class ErrorMsgEntity {
}
