package com.tencent.msdk.api;

/**
 * Stand-in for the MSDK sign-in service's answer to a platform app that started the game.
 */
public class WakeupRet extends CallbackRet {
}
