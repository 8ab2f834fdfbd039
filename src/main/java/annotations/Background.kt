package annotations

annotation class Background
