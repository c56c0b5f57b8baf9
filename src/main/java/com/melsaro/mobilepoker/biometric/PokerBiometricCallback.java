package com.melsaro.mobilepoker.biometric;

/**
 * Result of the biometric prompt shown by PokerBiometricManager.
 */
public interface PokerBiometricCallback {

    /**
     * The user was recognised; the saved password may be used.
     */
    void biometricsSuccessful();

    /**
     * The prompt closed with an error, for example too many attempts.
     */
    void biometricsError(String errorMessage);

    /**
     * The user closed the prompt or chose the password instead.
     */
    void biometricsCanceledByUser();
}
