package annotations

annotation class Lightweight
