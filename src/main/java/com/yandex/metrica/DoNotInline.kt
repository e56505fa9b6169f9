package com.yandex.metrica

/** Marks a class whose code the shrinker keeps out of its callers. */
@Target(AnnotationTarget.CLASS)
annotation class DoNotInline
