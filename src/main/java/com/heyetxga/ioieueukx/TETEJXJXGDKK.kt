package com.heyetxga.ioieueukx

/**
 * EventBus message carrying one text key.
 */
class TETEJXJXGDKK(val message: String)
