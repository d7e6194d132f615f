/*
 * Wrapper that fastjson fills from the push extras JSON, whose entityJson key holds one Msg.
 */
package com.brinetra.doctors.modules.jpush;

import com.brinetra.doctors.modules.message.bean.Msg;

/**
 * jpush json 解析
 */
public class EntityJson {
    public Msg entityJson;
}
