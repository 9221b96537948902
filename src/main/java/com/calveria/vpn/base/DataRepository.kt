/*
 * Lazily creates a single process-wide DataRepository using double-checked locking.
 */
package com.calveria.vpn.base

/**
 * Repository class
 * @constructor Create empty Data repository
 */
class DataRepository {
    companion object {
        /**
         * Volatile, so a thread that skips the lock still sees a fully published instance.
         */
        @Volatile
        private var instance: DataRepository? = null

        fun getInstance(): DataRepository? {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null)
                        instance = DataRepository()
                    return instance
                }
            } else return instance
        }
    }
}
