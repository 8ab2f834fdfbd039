package ui

class ControllerBinding(@JvmField val controller: Controller)
