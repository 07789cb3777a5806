package com.torderel.minicashbox.viewmodels

/**
 * The voice verification code: states its request can end in.
 */
class VoiceAuthCodeViewModel {
    enum class VoiceAuthCodeErrorState {
        OTHER
    }
}
