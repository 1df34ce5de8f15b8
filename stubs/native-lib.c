/*
 * Stand-in for the app's native library "native-lib" (its sources are not part of the first
 * commit and it is served by no registry here). No Java code declares a native method; the app
 * only calls System.loadLibrary("native-lib"), so the build compiles this empty file into
 * libnative-lib.so to let that call succeed.
 */
