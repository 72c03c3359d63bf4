package com.heyetxga.ioieueukx

/**
 * EventBus message carrying one text key.
 */
class MessageWrap(val message: String)
