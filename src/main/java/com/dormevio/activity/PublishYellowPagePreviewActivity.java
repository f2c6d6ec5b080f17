package com.dormevio.activity;

// 信息发布 预览
public class PublishYellowPagePreviewActivity{}
