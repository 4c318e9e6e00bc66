package unnamed;

import cn.hutool.core.collection.ListUtil;
import cn.hutool.core.util.ArrayUtil;
import cn.hutool.db.DbRuntimeException;
import cn.hutool.db.sql.Condition;

import java.util.Collection;

/**
 * 查询条件描述
 */
public class Query{
	/**需要返回的字段*/
	public Collection<String> fields;
	/**表名*/
	public String[] tableNames;
	/** 条件列表 */
	public Condition[] conditions;
	/**排序字段 */
	public OrderBy order;
	
	public Collection<String> getFields() {
		return fields;
	}

	public String getTableName() throws DbRuntimeException {
		if(ArrayUtil.isEmpty(tableNames)) {
			throw new DbRuntimeException("No tableName!");
		}
		return tableNames[0];
	}

	
	public OrderBy getOrder() {
		return order;
	}

	/**
	 * @return the tableNames
	 */
	public String[] getTableNames() {
		return tableNames;
	}

	/**
	 * @return the conditions
	 */
	public Condition[] getConditions() {
		return conditions;
	}
	
	public Query setFields(Collection<String> fields) {
		this.fields = fields;
		return this;
	}
	
	public Query setFieldNames(String... fields) {
		this.fields = ListUtil.toList(fields);
		return this;
	}

	
	public Query setOrder(OrderBy order) {
		this.order = order;
		return this;
	}
	
	public Query setTableNames(String... tableNames) {
		this.tableNames = tableNames;
		return this;
	}

	public Query setConditions(Condition... conditions) {
		this.conditions = conditions;
		return this;
	}
	
	/**
	 * 构造
	 * @param tableNames 表名，第一个表名为主表名
	 */
	public Query(String... tableNames) {
		this(null, tableNames);
		this.tableNames = tableNames;
	}

	/**
	 * 构造
	 * @param conditions 条件列表
	 * @param tableNames 表名，第一个表名为主表名
	 */
	public Query(Condition[] conditions, String... tableNames) {
		this(conditions,null,tableNames);
	}
	
	/**
	 * 构造
	 * @param conditions 条件列表
	 * @param order 排序字段
	 * @param tableNames 表名，第一个表名为主表名
	 */
	public Query(Condition[] conditions, OrderBy order, String... tableNames) {
		this(null, tableNames, conditions,order);
	}
	/**
	 * @param fields 需要返回的字段
	 * @param tableNames the tableNames to set
	 * @param conditions the conditions to set
	 * @param order 排序字段
	 */
	public Query(Collection<String> fields, String[] tableNames, Condition[] conditions, OrderBy order) {
		this.fields = fields;
		this.tableNames = tableNames;
		this.conditions = conditions;
		this.order = order;
	}
}
