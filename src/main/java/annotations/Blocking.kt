package annotations

annotation class Blocking
