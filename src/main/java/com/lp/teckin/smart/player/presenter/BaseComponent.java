package com.lp.teckin.smart.player.presenter;

/**
 * 基础组合
 */
public class BaseComponent {
}
