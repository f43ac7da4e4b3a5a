package com.tencent.msdk.remote.api;

/**
 * Stand-in for the MSDK sign-in service's friend-relation answer; nothing of it is read here.
 */
public class RelationRet {
}
