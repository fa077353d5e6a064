/*
 * Stand-in for Nordic's ble-ktx (no.nordicsemi.android.ble.ktx), which no registry serves.
 * Written from its callers (ble/HyGattManager): suspend() on a ConnectRequest and on a WriteRequest
 * of the real no.nordicsemi.android:ble library enqueues the request and suspends until it
 * completes, throwing the library's own exceptions when it fails or is invalid.
 */
package no.nordicsemi.android.ble.ktx

import kotlinx.coroutines.suspendCancellableCoroutine
import no.nordicsemi.android.ble.ConnectRequest
import no.nordicsemi.android.ble.Request
import no.nordicsemi.android.ble.WriteRequest
import no.nordicsemi.android.ble.callback.FailCallback
import no.nordicsemi.android.ble.exception.BluetoothDisabledException
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException
import no.nordicsemi.android.ble.exception.InvalidRequestException
import no.nordicsemi.android.ble.exception.RequestFailedException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun ConnectRequest.suspend() {
    awaitRequest { cancel() }
}

/**
 * The library's WriteRequest.suspend() returns the written Data, while this one returns Unit.
 */
suspend fun WriteRequest.suspend() {
    awaitRequest(onCancel = null)
}

private suspend fun Request.awaitRequest(onCancel: (() -> Unit)?) =
    suspendCancellableCoroutine<Unit> { continuation ->
        if (onCancel != null) continuation.invokeOnCancellation { onCancel() }
        done { if (continuation.isActive) continuation.resume(Unit) }
            .fail { _, status ->
                if (!continuation.isActive) return@fail
                continuation.resumeWithException(
                    when (status) {
                        FailCallback.REASON_DEVICE_DISCONNECTED -> DeviceDisconnectedException()
                        FailCallback.REASON_BLUETOOTH_DISABLED -> BluetoothDisabledException()
                        else -> RequestFailedException(this, status)
                    }
                )
            }
            .invalid {
                if (continuation.isActive) continuation.resumeWithException(InvalidRequestException(this))
            }
            .enqueue()
    }
