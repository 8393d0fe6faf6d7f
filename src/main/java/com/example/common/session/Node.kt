package com.example.common.session

/**
 * 用户菜单节点
 */
class Node
