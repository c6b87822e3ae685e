-- Functions that the director code calls in its SQL (single RETURN statements, no DELIMITER needed).
-- index_case / indice: sortable key of a dotted case or module number ('1.2.10' -> '00001.00002.00010'), so that
-- ordering is numeric and the sub-items of '1.2' are the keys that start with index_case('1.2')
-- (Case, Modulo @Lookups, CaseEvent, RastreabilidadeManagerImpl).
CREATE FUNCTION IF NOT EXISTS index_case(numero varchar(255)) RETURNS varchar(255) DETERMINISTIC NO SQL
	RETURN regexp_replace(concat('00000', replace(trim(numero), '.', '.00000')), '0*([0-9][0-9][0-9][0-9][0-9])', '\\1');

CREATE FUNCTION IF NOT EXISTS indice(numero varchar(255)) RETURNS varchar(255) DETERMINISTIC NO SQL
	RETURN index_case(numero);
