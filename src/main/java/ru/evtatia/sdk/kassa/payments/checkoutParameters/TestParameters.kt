package ru.evtatia.sdk.kassa.payments.checkoutParameters

/** Test settings: a non-null [mockConfiguration] makes the SDK use its mock repositories. */
data class TestParameters(val mockConfiguration: MockConfiguration? = null)

/** Marks the mock mode on. */
class MockConfiguration
