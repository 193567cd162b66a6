package cn.seldenor.yueyun.client.model.entity;

/**
 * 注册完成的返回
 */
public class RegisterBeanCompleted extends BaseEntity {
}
