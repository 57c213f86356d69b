package com.zenlador.es.student.bean;

import java.util.ArrayList;

/**
 * 地域实体类
 */

public class AreaListBean extends ArrayList<AreaBean>{
}
