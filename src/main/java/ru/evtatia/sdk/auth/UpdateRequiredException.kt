package ru.evtatia.sdk.auth

/**
 * The server answered with a step this version of the SDK does not know (or with none): the app has
 * to be updated before the process can go on.
 */
class UpdateRequiredException : RuntimeException("The server sent a step this version does not know: update required")
