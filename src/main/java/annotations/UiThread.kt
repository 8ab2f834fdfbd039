package annotations

annotation class UiThread
